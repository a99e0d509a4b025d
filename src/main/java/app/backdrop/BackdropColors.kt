package app.backdrop

/** The theme's colours under the name the moments list (PullRefreshContent, LazyListContent) takes them. */
typealias BackdropColors = AstroColors
