/*
 * Declares an empty adapter class with no fields or methods.
 */
package com.ralterix.dd.community.adapter;

public class TakeGoodsAdapter {
}
