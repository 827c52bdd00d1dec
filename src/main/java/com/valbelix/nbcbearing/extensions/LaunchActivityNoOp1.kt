/*
 * Intent callback that ignores its argument, for Function1<Intent, Unit> parameters.
 */
package com.valbelix.nbcbearing.extensions

import android.content.Intent

object LaunchActivityNoOp1 : Function1<Intent, Unit> {
    override fun invoke(p1: Intent) {
        // no op
    }
}
