// Stand-in for the devio hi-library, which is not served: marks a traced method.
package org.devio.hi.library.aspectj;

import java.lang.annotation.*;

@Target(ElementType.METHOD)
public @interface MethodTrace {
}
