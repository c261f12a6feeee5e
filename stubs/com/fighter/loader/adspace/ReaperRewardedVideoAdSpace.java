// Stand-in for the Reaper ad SDK (com.fighter.loader, not served by any registry): the slot a
// rewarded video is asked for.
package com.fighter.loader.adspace;

public class ReaperRewardedVideoAdSpace {
    public ReaperRewardedVideoAdSpace(String spaceId) {
    }
}
