/*
 * Represents a patch as an ordered ArrayList of operations, usable wherever a List is expected.
 */
package com.epages.ws.rs.patch;

import java.util.ArrayList;
import java.util.List;

public class JsonPatch extends ArrayList<JsonPatchOperation>  implements List<JsonPatchOperation> {
  private static final long serialVersionUID = 2417059420545139178L;

  public JsonPatch() {
  }

  /**
   * Appends operations in argument order; no arguments yields an empty patch.
   */
  public JsonPatch(JsonPatchOperation... operations) {
    for (JsonPatchOperation op : operations) {
      this.add(op);
    }
    
  }
}
