/*
 * Listener contract with separate callbacks for a positive and a negative choice.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.utility

interface OnCustomAlert {

    fun onPositive()

    fun onNegative()
}
