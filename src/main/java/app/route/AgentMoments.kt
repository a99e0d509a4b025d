/*
 * Carries one author string; instances with equal authors compare equal.
 */
package app.route

data class AgentMoments(val author: String)
