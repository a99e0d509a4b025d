package app.relation.model

/** The theme's colours under the name ChatContentRenderer's mode 2 (the moments header) takes them. */
typealias RelationInfo = app.backdrop.AstroColors
