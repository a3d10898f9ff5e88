/*
 * Adds no commands of its own; the FAQ screen uses only the commands it inherits from BaseView.
 */
package com.ralvonix.muscletech.verify.core.presentation.faq

import com.ralvonix.muscletech.verify.core.presentation.common.mvp.view.BaseView

interface FaqView : BaseView
