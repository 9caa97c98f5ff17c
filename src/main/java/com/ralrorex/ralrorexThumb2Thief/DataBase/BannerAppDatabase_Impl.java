package com.ralrorex.ralrorexThumb2Thief.DataBase;

import androidx.room.InvalidationTracker;

public final class BannerAppDatabase_Impl extends BannerAppDatabase {
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "bannerimgage");
    }
}
