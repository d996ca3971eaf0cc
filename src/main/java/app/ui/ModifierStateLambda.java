/*
 * Reads a Compose State each time it is invoked and applies the current value to the receiver. It
 * can set a width, a height, or a start and end pair, or fill the draw area with a colour. Because
 * the state is read inside invoke, not at construction, each call sees the latest value.
 */
package app.ui;

import kotlin.Unit;
import drawing.DrawScope;
import kotlin.jvm.functions.Function1;
import graphics.Color;
import graphics.FloatTarget;
import graphics.Target;
import androidx.compose.runtime.State;

public final class ModifierStateLambda implements Function1 {
    public final int kind;
    /**
     * Holds a Number for every kind except 2, where it must hold a Color.
     */
    public final State stateSource;

    public ModifierStateLambda(State state, int kind) {
        this.kind = kind;
        this.stateSource = state;
    }

    @Override
    public final Object invoke(Object receiver) {
        switch (this.kind) {
            case 0: {
                Target target = (Target) receiver;
                // Each Number is narrowed to float whatever its boxed type.
                float value = ((Number) this.stateSource.getValue()).floatValue();
                ((FloatTarget) target).setWidth(value);
                return Unit.INSTANCE;
            }
            case 1: {
                Target target = (Target) receiver;
                float value = ((Number) this.stateSource.getValue()).floatValue();
                ((FloatTarget) target).setHeight(value);
                return Unit.INSTANCE;
            }
            case 2:
                // The receiver is a DrawScope here, not a Target, and the rectangle uses the
                // state's colour. The 0L and 126 are passed as the remaining drawRectDefault
                // arguments.
                DrawScope.drawRectDefault((DrawScope) receiver, ((Color) this.stateSource.getValue()).value, 0L, 126);
                return Unit.INSTANCE;
            // Kinds 3 and 4 and the default branch all do the same thing: start and end both
            // receive the state's value.
            case 3: {
                Target target = (Target) receiver;
                State state = this.stateSource;
                float value = ((Number) state.getValue()).floatValue();
                FloatTarget floatTarget = (FloatTarget) target;
                floatTarget.setStart(value);
                // The state is read a second time for end, so both reads come from the same State.
                floatTarget.setEnd(((Number) state.getValue()).floatValue());
                return Unit.INSTANCE;
            }
            case 4: {
                Target target = (Target) receiver;
                State state = this.stateSource;
                float value = ((Number) state.getValue()).floatValue();
                FloatTarget floatTarget = (FloatTarget) target;
                floatTarget.setStart(value);
                floatTarget.setEnd(((Number) state.getValue()).floatValue());
                return Unit.INSTANCE;
            }
            default: {
                Target target = (Target) receiver;
                State state = this.stateSource;
                float value = ((Number) state.getValue()).floatValue();
                FloatTarget floatTarget = (FloatTarget) target;
                floatTarget.setStart(value);
                floatTarget.setEnd(((Number) state.getValue()).floatValue());
                return Unit.INSTANCE;
            }
        }
    }
}
