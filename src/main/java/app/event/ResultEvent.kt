package app.event

/** A result handed to a [ResultCallback]: a code and two optional texts. */
class ResultEvent(val code: Int, val first: String?, val second: String?)
