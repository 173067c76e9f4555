/*
 * Runs HTTP requests in background threads. addTask puts a PostTask on the shared queue and calls
 * processTasks, which starts enough Worker threads for the backlog. Each worker polls the queue
 * and passes tasks to the static doPost until the queue is empty, then exits. activeWorkersCount
 * is changed under the Poster monitor and feeds the next sizing decision. doPost can also be
 * called directly and returns the status code and body.
 */
package ru.altatro.ws.PayControl.services.utils.poster;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.altatro.ws.PayControl.services.utils.system.LogUtils;

public class Poster {
	private static final Logger logger = LoggerFactory.getLogger(Poster.class);
	
	/**
	 * Inner thread bound to its enclosing Poster; it increments the count when it starts and
	 * decrements it, never below zero, when it exits.
	 */
	final class Worker extends Thread {
		private Poster poster;

		Worker() {
			super();
			poster = Poster.this;
		}
		
		@Override
		public final void run() {
			synchronized (poster) {
				poster.activeWorkersCount++;
			}
			
			LogUtils.log(logger, "Worker " + poster.activeWorkersCount + " started");
			
			// poll returns null on an empty queue instead of waiting, so a worker ends as soon as
			// the backlog is drained.
			PostTask task = poster.postRequests.poll();
			
			while(task != null) {
				try {
					// The PostResult is dropped; a failing task is logged and the loop moves on to
					// the next one.
					doPost(task);
				} catch (Exception e) {
					logger.error("Worker error");
					e.printStackTrace();
				}
				
				task = poster.postRequests.poll();
			}
			
			LogUtils.log(logger, "Worker " + poster.activeWorkersCount + " finished working");
			
			synchronized (poster) {
				poster.activeWorkersCount--;
				if(poster.activeWorkersCount < 0) {
					poster.activeWorkersCount = 0;
				}
			}
		}
	}
	
	/** How many tasks per worker
	 **/
	static final Integer TASKS_PER_WORKER = 5;
	
	/** Connect and read timeout in milliseconds **/ 
	static final Integer TIMEOUTS = 1000;
	
	LinkedBlockingQueue<PostTask> postRequests = new LinkedBlockingQueue<PostTask>();
	Integer activeWorkersCount = 0;
	
	
	/***********************
	 * Performs HTTP POST
	 * 
	 * @param task - HTTP Task to process
	 * @return - HTTP response code and body
	 * @throws IOException
	 */
    public static PostResult doPost(PostTask task) throws IOException {
    	LogUtils.log(logger, " --- POST TASK");
		LogUtils.log(logger, task.url);
		LogUtils.log(logger, task.method);
		LogUtils.log(logger, task.contentType);
		LogUtils.log(logger, task.contentBody);

        URL myURL = new URL(task.url);
        HttpURLConnection myURLConnection = (HttpURLConnection) myURL.openConnection();
        myURLConnection.setConnectTimeout(TIMEOUTS);
        myURLConnection.setReadTimeout(TIMEOUTS);
        myURLConnection.setRequestMethod(task.method);
        myURLConnection.setRequestProperty("Content-Type", task.contentType);
        // A request without a body (the GET of a push status) writes none: writing one would turn it into a POST.
        if (task.contentBody != null) {
            myURLConnection.setDoOutput(true);
            OutputStream out = myURLConnection.getOutputStream();
            // Bytes use the platform default charset.
            out.write(task.contentBody.getBytes());
            out.flush();
            out.close();
        }
        
        PostResult result = new PostResult();

        result.httpResponseCode = myURLConnection.getResponseCode();
        
        // An error answer has its body in the error stream, so the callers can see the code.
        InputStream body = result.httpResponseCode < 400 ? myURLConnection.getInputStream() : myURLConnection.getErrorStream();
        // A missing stream is read as empty, giving an empty body.
        BufferedReader in = new BufferedReader(new InputStreamReader(body == null ? new ByteArrayInputStream(new byte[0]) : body));
		String inputLine;
		StringBuffer response = new StringBuffer();
		// readLine strips line breaks, so a multi-line body is joined into one line.
		while ((inputLine = in.readLine()) != null) {
			response.append(inputLine);
		} in.close();
		result.responseBody = response.toString();
        
        myURLConnection.disconnect();

        // Codes outside 200-299 are only logged; the result is still returned and no exception is
        // thrown.
        if(result.httpResponseCode < 200 || result.httpResponseCode > 299) {
        	logger.error(" --- Error while sending request, HTTP Response code is: " + result.httpResponseCode);
        	logger.error(" HTTP Body: \r\n");
        	logger.error(result.responseBody);
        }
        
        LogUtils.log(logger, " --- Success");
        return result;
    }
	
	public void addTask(PostTask task) throws InterruptedException {
		postRequests.put(task);
		processTasks();
	}
	
	public synchronized void processTasks() {
		Integer tasksCount = postRequests.size();
		if(tasksCount == 0) return;
		// Integer division: with 12 queued and one worker active, 12/5=2 is not below 1, so
		// 2-1+1=2 workers start; with 3 queued and one active, 0<1 and none start.
		if(tasksCount/TASKS_PER_WORKER < activeWorkersCount) return;
		
		Integer workersToStart = (tasksCount/TASKS_PER_WORKER) - activeWorkersCount + 1;
		
		for(int i=0; i<workersToStart; i++) {
			Worker worker = new Worker();
			worker.start();
		};
	}
	
}
