package ru.altatro.ws.paycontrol.tests;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Test code inside the container: marks a system that a test stored as data as already verified,
 * in the static map in which WsSystemDao keeps the systems whose registration passed the maker's
 * signature check. No key, setting or start option is involved.
 */
@WebServlet("/verified")
public class VerifiedSystemServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;

    @Override
    @SuppressWarnings("unchecked")
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
        try {
            Field field = Class.forName("ru.altatro.ws.PayControl.core.logic.facade.dao.WsSystemDao")
                    .getDeclaredField("signatureVerified");
            field.setAccessible(true);
            ((Map<String, Long>) field.get(null)).put(request.getParameter("systemId"), System.currentTimeMillis() / 1000);
            response.getWriter().print("verified");
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        }
    }
}
