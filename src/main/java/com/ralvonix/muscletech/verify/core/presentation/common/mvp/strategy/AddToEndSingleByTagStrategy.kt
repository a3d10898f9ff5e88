/*
 * A Moxy state strategy that keeps at most one command per tag in the view state, so a reattached
 * view replays only the newest command of each tag.
 */
package com.ralvonix.muscletech.verify.core.presentation.common.mvp.strategy

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.StateStrategy

/**
 * Like AddToEndSingleStrategy, but by tag: every stored command with the incoming command's tag
 * is removed and the incoming one is added at the end, so only the newest command of a tag is
 * replayed.
 */
class AddToEndSingleByTagStrategy : StateStrategy {

    override fun <View : MvpView> beforeApply(currentState: MutableList<ViewCommand<View>>,
                                              incomingCommand: ViewCommand<View>) {
        // Example: the state [A tag x, B tag y] with an incoming C tag x becomes [B, C]. Commands
        // with a null tag all match each other as well.
        currentState.removeAll { it.tag == incomingCommand.tag }
        currentState.add(incomingCommand)
    }

    /**
     * Nothing is removed after the command runs.
     */
    override fun <View : MvpView> afterApply(currentState: MutableList<ViewCommand<View>>,
                                             incomingCommand: ViewCommand<View>) {
        // The command stays stored for views that attach later.
    }
}
