/*
 * Declares an empty public class with no fields or methods.
 */
package com.zensarel.game.jump2.pool;

public class ReservedHolder
{
}
