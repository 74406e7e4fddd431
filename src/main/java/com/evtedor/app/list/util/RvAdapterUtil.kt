/*
 * True for any adapter position other than RecyclerView.NO_POSITION.
 */
package com.evtedor.app.list.util

import androidx.recyclerview.widget.RecyclerView

fun isValidPosition(position: Int): Boolean {
    return position != RecyclerView.NO_POSITION
}
