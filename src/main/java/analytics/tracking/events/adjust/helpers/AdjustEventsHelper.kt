package analytics.tracking.events.adjust.helpers

object AdjustEventsHelper {

    /** The event logged when the question at [questionNumber] (counted from 1) is answered. */
    @JvmStatic
    fun createQuestionnaireEvent(questionNumber: Int): String = "questionnaire_answer_$questionNumber"
}
