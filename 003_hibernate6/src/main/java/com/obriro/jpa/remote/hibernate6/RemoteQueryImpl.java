package com.obriro.jpa.remote.hibernate6;

import com.obriro.jpa.remote.api.RemoteQuery;
import com.obriro.jpa.remote.hibernate6.util.SQLExtractor;
import com.intellij.execution.rmi.RemoteObject;

import jakarta.persistence.Query;

import java.util.ArrayList;
import java.util.List;

public class RemoteQueryImpl extends RemoteObject implements RemoteQuery {

  private final Query query;
  /**
   * Filled only by generateSql with the bind values of the generated SQL.
   */
  private final List<Object> parameters = new ArrayList<>();

  public RemoteQueryImpl(Query query) {
    this.query = query;
  }

  @Override
  public String generateSql() {
    try {
      String sql = SQLExtractor.from(query, parameters);
      return sql;
    } catch (Exception e) {
      throw new RuntimeException(wrapException(e));
    }
  }

  @Override
  public void setParameter(String name, Object value) {
    // Values go straight to the wrapped query and are not added to parameters.
    this.query.setParameter(name, value);
  }

  @Override
  public void setParameter(int position, Object value) {
    this.query.setParameter(position, value);
  }

  @Override
  public List<Object> getParameters() {
    // Returns the live list, not a copy.
    return parameters;
  }

}
