// Stand-in for Facebook Audience Network's method annotation; it marks a method and does nothing.
package com.facebook.ads.internal.bench;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface Benchmark {
}
