package com.ralvonix.muscletech.verify.core.presentation.common.mvp.view

import com.arellomobile.mvp.MvpView
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.view.message.DebugView
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.view.message.ToastView
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.view.ui.KeyboardView

/**
 * What every screen can do besides its own commands: debug messages, toasts and the soft keyboard.
 */
interface BaseView : MvpView, DebugView, ToastView, KeyboardView
