package kotlinfunctions;

import kotlin.jvm.functions.Function1;

/**
 * A callback of one argument, as the validation step hands its result on; a Kotlin function of
 * one argument can stand for it.
 */
public interface Callback2<P, R> extends Function1<P, R> {
}
