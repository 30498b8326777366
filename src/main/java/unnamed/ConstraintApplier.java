/*
 * Contract pairing an apply action with access to a ConstraintWidget.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

public interface ConstraintApplier {

    void apply();

    ConstraintWidget getConstraintWidget();
}
