// The colours BirthdayPickerCard, ThemedTextContent and ThemedIconContent are drawn in: the app's
// theme colours (textPrimary, textSecondary, accent).
package theme

typealias CardColors = app.backdrop.AstroColors

/** The colours ChatComposables' message menu is drawn in (textColor, dangerColor). */
typealias AppColors = app.backdrop.AstroColors
