/*
 * Contract with two methods, each handed a View to use as an empty view.
 */
package com.dd.community.pulllib.internal;

import android.view.View;

public interface EmptyViewMethodAccessor {
    public void setEmptyViewInternal(View emptyView);
    public void setEmptyView(View emptyView);
}
