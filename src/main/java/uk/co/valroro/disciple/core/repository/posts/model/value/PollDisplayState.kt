/*
 * Picks one of five display states for a poll from whether it is finished, its hasVoted answer and
 * its two results-hiding flags.
 */
package uk.co.valroro.disciple.core.repository.posts.model.value

import uk.co.valroro.disciple.core.repository.posts.model.entity.Poll
import uk.co.valroro.lib.network.ExcludeFromGson

@ExcludeFromGson
enum class PollDisplayState {
  VOTE_FOR,
  VOTED_RESULTS,
  CANT_SEE_RESULTS_UNTIL_VOTE,
  FINISHED,
  VOTED_NO_RESULTS;

  companion object {
    fun decideState(poll: Poll): PollDisplayState {
      val resultsHiddenUntilFinished = poll.resultsHiddenUntilFinished
      val resultsHiddenUntilVoted = poll.resultsHiddenUntilVoted
      // Branches are tried top to bottom. A finished poll is always FINISHED. An unfinished, voted
      // poll with only resultsHiddenUntilVoted set gives VOTED_RESULTS.
      return when {
        poll.isFinished() -> FINISHED
        resultsHiddenUntilFinished && !poll.isFinished() && poll.hasVoted() -> VOTED_NO_RESULTS
        resultsHiddenUntilFinished && !poll.isFinished() && !poll.hasVoted() -> CANT_SEE_RESULTS_UNTIL_VOTE
        resultsHiddenUntilVoted && !poll.hasVoted() -> CANT_SEE_RESULTS_UNTIL_VOTE
        poll.hasVoted() -> VOTED_RESULTS
        else -> VOTE_FOR
      }
    }
  }
}
