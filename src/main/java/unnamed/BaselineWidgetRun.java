/*
 * Marks a vertical run's baseline resolved by copying the baseline distance read from `run.b` into
 * its baseline node value.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.analyzer.DependencyNode;
import androidx.constraintlayout.core.widgets.analyzer.WidgetRun;

public class BaselineWidgetRun extends WidgetRun2 {
    public BaselineWidgetRun(WidgetRun verticalWidgetRun) {
        super(verticalWidgetRun);
    }

    @Override
    public void update(DependencyNode node) {
        WidgetRun run = this.run;
        ((VerticalRun) run).baseline.value = run.b.getBaselineDistance();
        resolved = true;
    }
}
