package nl.braravel.billing.servlet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ServiceServlet extends HttpServlet {
	private static final long serialVersionUID = 3504694313254688613L;

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		handleRequest(request, response, "GET");
	}
	
	
	/**
	 * Writes a fixed value to the response.
	 * 
	 * @param req The request to handle.
	 * @param resp The response to process,
	 * @param method Wich method to process.
	 * 
	 * @throws ServletException When something goes wrong it is passed by this excption.
	 */
	private void handleRequest(HttpServletRequest req, HttpServletResponse resp, String method) throws ServletException, IOException {
		try {
			resp.setContentType("text/xml");

			// Every GET returns this same fixed value, whatever the request holds.
			String var = "201401006";
			resp.getOutputStream().print(var);

		} catch (Exception e) {
			throw new ServletException(e);
		}
	}

}
