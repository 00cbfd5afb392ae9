package com.epages.ws.rs.patch;

/**
 * One operation of a JSON Patch (RFC 6902), e.g. {"op": "replace", "path": "/name", "value": "x"}.
 */
public class JsonPatchOperation {
  private String op;
  private String path;
  private String from;
  private Object value;

  public String getOp() {
    return op;
  }

  public void setOp(String op) {
    this.op = op;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public String getFrom() {
    return from;
  }

  public void setFrom(String from) {
    this.from = from;
  }

  public Object getValue() {
    return value;
  }

  public void setValue(Object value) {
    this.value = value;
  }
}
