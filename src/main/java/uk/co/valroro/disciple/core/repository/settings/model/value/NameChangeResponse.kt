package uk.co.valroro.disciple.core.repository.settings.model.value

// todo this needs to be refactored to field type errors: Map<String, String>?
class NameChangeResponse(val error: Pair<String, String>? = null)
