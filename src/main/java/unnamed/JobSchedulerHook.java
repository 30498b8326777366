/*
 * Inherits everything from BaseBindingContract and adds no members of its own.
 */
package unnamed;

public interface JobSchedulerHook extends BaseBindingContract {

}
