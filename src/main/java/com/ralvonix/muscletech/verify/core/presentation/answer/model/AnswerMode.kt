/*
 * Lists the two answer modes, INSTANT and DEFERRED.
 */
package com.ralvonix.muscletech.verify.core.presentation.answer.model

enum class AnswerMode {

    INSTANT,

    DEFERRED
}
