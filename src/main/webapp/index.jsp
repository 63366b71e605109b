<%@ page contentType="text/plain; charset=UTF-8" %><%
 for (java.util.Map.Entry<String, String[]> e : request.getParameterMap().entrySet()) {
  out.println(e.getKey() + " = " + java.util.Arrays.toString(e.getValue()));
 }
%>
