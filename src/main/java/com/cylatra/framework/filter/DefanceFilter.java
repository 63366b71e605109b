package com.cylatra.framework.filter;

import com.nhncorp.lucy.security.xss.XssFilter;
import com.cylatra.framework.log.Log;
import com.cylatra.framework.util.HttpRequestWithModifiableParameters;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * Servlet filter that runs every request parameter through the Lucy XSS filter and forwards a
 * wrapper holding the filtered values.
 */
public class DefanceFilter  implements Filter {
  
 public void destroy() {
 }

 public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
   throws IOException, ServletException {
  
     XssFilter filter = XssFilter.getInstance();

     //default 설정 파일과 함께 지정된 파일을 읽어들일 경우
     filter = XssFilter.getInstance("lucy-xss-other.xml");
      

     //HttpServletRequest 인터페이스 구현체에서 
     //getParameter(), getParameterMap() 또는 getParamterValues() 를 이용해서 파라미터에 접근할 수 있도록 Wrappering하기 위함.
     HttpRequestWithModifiableParameters modifyparameter = new HttpRequestWithModifiableParameters((HttpServletRequest) request);

     
     // 필터링 처리 루틴
     String paramName = null; 
     String[] paramValues = null;
     // Names and values come from the original request, so each value goes through the XSS filter
     // exactly once.
     Enumeration paramNames = request.getParameterNames();
     String Stringclean = "";
     
     Log.info("------------- Defance Filter : start ----------------");
     
     while (paramNames.hasMoreElements())
     {
       paramName   = (String)paramNames.nextElement();
       paramValues = request.getParameterValues(paramName);

       // 배열 값중 특수문자를 삭제 치환하기 위함
       if (paramValues.length > 1)
       {

         for (int i=0; i< paramValues.length; i++)
         {
           // Each value of a multi-valued parameter is filtered separately and written back into
           // the same array before binding.
           Stringclean = filter.doFilter(paramValues[i]);            
           paramValues[i] = Stringclean;            
           Log.info("paramName:"+paramName+", Stringclean : "+Stringclean);
         }
       }
       else
       {
         Stringclean = filter.doFilter(paramValues[0]); 
         paramValues[0] = Stringclean; 
         Log.info("paramName:"+paramName+", Stringclean : "+Stringclean);
       }

       //파라미터가 조작된 request 데이터를 바인딩한다.
       modifyparameter.setParameter(paramName, paramValues);

     }
     
     //바인딩된 파라미터를 조작하기 위한 HttpRequest Wrap 처리 방식을 변경한다.
     request = modifyparameter;
     
     Log.info("------------- Defance Filter : end ----------------");
    
     // Downstream filters and servlets get the wrapper, so they read the filtered values set in
     // the loop instead of the raw ones.
     chain.doFilter(request, response);
 }

 public void init(FilterConfig fConfig) throws ServletException {

 }

}
