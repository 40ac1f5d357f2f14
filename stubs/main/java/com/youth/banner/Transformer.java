// Stand-in for the Youth banner 1.x library, which is not served: page animations, none here.
package com.youth.banner;

public class Transformer {
    public static final Class<?> Default = Transformer.class;
}
