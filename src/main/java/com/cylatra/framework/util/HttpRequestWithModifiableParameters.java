/*
 * Wraps a servlet request with a mutable copy of its parameter map, taken at construction;
 * setParameter replaces values in that copy and every parameter getter reads from it.
 */
package com.cylatra.framework.util;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * Request wrapper whose parameters can be replaced; every parameter getter answers from its own copy.
 */
public class HttpRequestWithModifiableParameters extends HttpServletRequestWrapper {

 private final Map<String, String[]> params;

 public HttpRequestWithModifiableParameters(HttpServletRequest request) {
  super(request);
  // The copy is shallow: later puts never reach the wrapped request, but the value arrays are the
  // same objects.
  this.params = new HashMap<String, String[]>(request.getParameterMap());
 }

 public void setParameter(String name, String[] values) {
  params.put(name, values);
 }

 public String getParameter(String name) {
  String[] values = params.get(name);
  // An absent name or an empty array gives null; {"a","b"} gives "a".
  return values == null || values.length == 0 ? null : values[0];
 }

 public String[] getParameterValues(String name) {
  return params.get(name);
 }

 public Enumeration<String> getParameterNames() {
  return Collections.enumeration(params.keySet());
 }

 public Map<String, String[]> getParameterMap() {
  return Collections.unmodifiableMap(params);
 }

}
