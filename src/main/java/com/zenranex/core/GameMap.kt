/*
 * Holds string keys in one place, so every caller uses the same spelling.
 */
package com.zenranex.core

object GameMap {
    const val PRODUCT_PRICE = "productPrice"
}
