package com.dd.community.mode;

import java.io.Serializable;

public class ShopHistoryDetailEntity implements Serializable {
}
