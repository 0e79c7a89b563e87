/*
 * Callback pair: onConstrained takes an ArrayList and onUnconstrained takes any List.
 */
package work.constraints;

import java.util.ArrayList;
import java.util.List;

public interface ConstraintListener {
    void onConstrained(ArrayList arrayList);

    void onUnconstrained(List list);
}
