/*
 * Lists the two kinds of visual check: built-in and standalone.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.main.page.visualcheck.model

enum class VisualCheckType {
	BUILT_IN,
	STANDALONE
}
