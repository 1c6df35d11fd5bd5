/*
 * Lets WhiteEnding.state reach a player's ending state by casting the player.
 */
package de.fenvodex.whiteending;

public interface EndingPlayer {
	EndingState whiteEnding$state();
}
