/*
 * Adapts a Kotlin one-argument function to a click listener by passing the clicked view to it.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class FunctionClickListener implements android.view.View.OnClickListener  {

	/**
	 * Properties
	 */

	public final Function1 function;

	/**
	 *	Constructor
	 */

	public FunctionClickListener(Function1 function1) {
		this.function = function1;
	}

	/**
	 *	Methods
	 */

	@Override
	public final void onClick(View v) {
		Function1 fn = this.function;

		// The function must return a non-null value, or the Kotlin check throws.
		Intrinsics.checkExpressionValueIsNotNull(fn.invoke(v), "invoke(...)");
	}
}
