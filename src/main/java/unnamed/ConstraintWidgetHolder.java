/*
 * Declares a holder that pairs a `ConstraintWidget` with a key and a `ConstraintApplier` facade,
 * and that can apply itself.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

public interface ConstraintWidgetHolder {
    void apply();

    ConstraintWidget getConstraintWidget();

    void setKey(Object obj);

    void setConstraintWidget(ConstraintWidget ConstraintWidget);

    ConstraintApplier getFacade();

    Object getKey();
}
