/*
 * Runs DefanceFilter once over a mock request and checks what the chain receives: each parameter
 * getter must return the filtered values, with disallowed tags escaped and marked while other tags
 * pass unchanged.
 */
package com.cylatra.framework.filter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.servlet.ServletRequest;

import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class DefanceFilterTest {

 @Test
 public void passesCleanedParametersDownstream() throws Exception {
  // As a container does, the request hands out a copy of each parameter's values.
  MockHttpServletRequest request = new MockHttpServletRequest() {
   public String[] getParameterValues(String name) {
    // Because of the clone, editing a returned array leaves the request unchanged, so filtered
    // values must reach the chain another way.
    return super.getParameterValues(name).clone();
   }
  };
  request.addParameter("name", "<script>alert(1)</script>");
  request.addParameter("tag", "<b>a</b>", "<iframe src=x>");
  request.addParameter("empty", "");
  MockFilterChain chain = new MockFilterChain();

  new DefanceFilter().doFilter(request, new MockHttpServletResponse(), chain);

  ServletRequest down = chain.getRequest();
  assertEquals("<!-- Not Allowed Tag Filtered -->&lt;script&gt;alert(1)&lt;/script&gt;", down.getParameter("name"));
  String[] tags = {"<b>a</b>", "<!-- Not Allowed Tag Filtered -->&lt;iframe src=x&gt;"};
  assertArrayEquals(tags, down.getParameterValues("tag"));
  // An empty value stays an empty string, not null.
  assertEquals("", down.getParameter("empty"));
  assertArrayEquals(tags, down.getParameterMap().get("tag"));
  // The map agrees with the getters and keeps exactly the three parameters added.
  assertEquals(3, down.getParameterMap().size());
 }

}
