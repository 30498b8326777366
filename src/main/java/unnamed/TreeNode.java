/*
 * A named node that accepts two node lists: child contents and attributes.
 */
package unnamed;

import java.util.List;

public interface TreeNode {
  void setContents(List<TreeNode> contents, List<TreeNode> attributes);

  String getName();
}
