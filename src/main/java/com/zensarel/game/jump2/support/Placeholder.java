/*
 * Declares an empty class with no fields or methods.
 */
package com.zensarel.game.jump2.support;

public class Placeholder 
{
}
