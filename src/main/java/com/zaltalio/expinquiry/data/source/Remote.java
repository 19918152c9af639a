package com.zaltalio.expinquiry.data.source;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Indicating that this data source come from the Remote
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Remote {
}
