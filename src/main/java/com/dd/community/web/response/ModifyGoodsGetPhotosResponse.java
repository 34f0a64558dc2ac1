/*
 * Empty serializable response type that carries no fields.
 */
package com.dd.community.web.response;

import java.io.Serializable;

public class ModifyGoodsGetPhotosResponse implements Serializable {
}
