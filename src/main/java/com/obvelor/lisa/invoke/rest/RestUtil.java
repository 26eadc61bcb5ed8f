/*
 * Static helpers that send GET, PUT, DELETE and POST requests, multipart uploads and file
 * downloads through the client's HttpClient. Each request gets the client's Authorization header
 * when one is set, and the reply's status and UTF-8 body text are copied into a Response for
 * callers to inspect. Failures are wrapped in LisaInvokeException, except in downloadFile, which
 * logs them and reports false.
 */
package com.obvelor.lisa.invoke.rest;

import com.obvelor.lisa.invoke.client.LisaInvokeClient;
import com.obvelor.lisa.invoke.client.LisaInvokeException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.util.EntityUtils;

public class RestUtil {

	private static Logger logger = Logger.getLogger("com.obvelor.lisa.invoke");

	/**
	 * Status codes callers compare against Response.getResponseStatusCode().
	 */
	public static int STATUS_OK = 200;
	public static int STATUS_CREATED = 201;
	public static int STATUS_NO_CONTENT = 204;

	/**
	 * Unlike put, delete and post, an empty URL yields a Response with status 0 and no body rather
	 * than null. Any failure, including a null client, is wrapped in LisaInvokeException.
	 */
	public static Response get(LisaInvokeClient client, String url) throws LisaInvokeException {
		logger.log(Level.INFO, "RestUtil - GET");
		Response response = new Response();
		if (url != null && !url.isEmpty()) {
			try {
				HttpGet httpGet = new HttpGet(url);
				String authorization = client.getAuthorization();
				if (authorization != null) {
					httpGet.setHeader("Authorization", authorization);
				}

				// The status is stored before the body is read, so it is set even when the reply
				// has no entity.
				HttpResponse httpResponse = client.getClient().execute(httpGet);
				response.setResonseStatusCode(httpResponse.getStatusLine().getStatusCode());
				if (httpResponse != null && httpResponse.getEntity() != null) {
					InputStream inputStream = httpResponse.getEntity().getContent();
					response.setResponseXml(getContent(inputStream));
					inputStream.close();
				}
			} catch (Exception e) {
				logger.info(e.getMessage());
				throw new LisaInvokeException(e);
			}
		}

		return response;
	}

	/**
	 * The body is attached only when both content and contentType are non-empty; charset is handed
	 * to StringEntity as given.
	 */
	public static Response put(LisaInvokeClient client, String url, String content, String contentType, String charset) throws LisaInvokeException {
		logger.log(Level.INFO, "RestUtil - PUT");
		logger.info("url:" + url);
		if (url == null || url.isEmpty()) {
			return null;
		}

		Response response = new Response();
		try {
			HttpPut httpPut = new HttpPut(url);
			String authorization = client.getAuthorization();
			if (authorization != null) {
				httpPut.setHeader("Authorization", authorization);
			}
			if (content != null && !content.isEmpty() && contentType != null && !contentType.isEmpty()) {
				logger.info("Content:" + content);
				logger.info("ContentType:" + contentType);
				StringEntity stringEntity = new StringEntity(content, contentType, charset);
				httpPut.setEntity(stringEntity);
			}
			// Added whether or not a body was attached.
			httpPut.addHeader("Content-Type", contentType);

			HttpResponse httpResponse = client.getClient().execute(httpPut);
			response.setResonseStatusCode(httpResponse.getStatusLine().getStatusCode());
			if (httpResponse != null && httpResponse.getEntity() != null) {
				InputStream inputStream = httpResponse.getEntity().getContent();
				response.setResponseXml(getContent(inputStream));
				inputStream.close();
			}
		} catch (ClientProtocolException | UnsupportedEncodingException | RuntimeException e) {
			logger.log(Level.WARNING, e.getMessage());
			throw new LisaInvokeException(e);
		} catch (IOException e) {
			logger.log(Level.WARNING, e.getMessage());
			throw new LisaInvokeException(e);
		}

		return response;
	}

	/**
	 * Returns null for a null or empty URL; otherwise the reply status and body, with errors
	 * wrapped as in put.
	 */
	public static Response delete(LisaInvokeClient client, String url) throws LisaInvokeException {
		logger.log(Level.INFO, "RestUtil - DELETE");
		logger.info("url:" + url);
		if (url == null || url.isEmpty()) {
			return null;
		}

		Response response = new Response();
		try {
			HttpDelete httpDelete = new HttpDelete(url);
			String authorization = client.getAuthorization();
			if (authorization != null) {
				httpDelete.setHeader("Authorization", authorization);
			}

			HttpResponse httpResponse = client.getClient().execute(httpDelete);
			response.setResonseStatusCode(httpResponse.getStatusLine().getStatusCode());
			if (httpResponse != null && httpResponse.getEntity() != null) {
				InputStream inputStream = httpResponse.getEntity().getContent();
				response.setResponseXml(getContent(inputStream));
				inputStream.close();
			}
		} catch (ClientProtocolException | UnsupportedEncodingException | RuntimeException e) {
			logger.log(Level.WARNING, e.getMessage());
			throw new LisaInvokeException(e);
		} catch (IOException e) {
			logger.log(Level.WARNING, e.getMessage());
			throw new LisaInvokeException(e);
		}

		return response;
	}

	/**
	 * Same as put but without the explicit Content-Type header; a null or empty content or
	 * contentType sends no body.
	 */
	public static Response post(LisaInvokeClient client, String url, String content, String contentType, String charset) throws LisaInvokeException {
		logger.log(Level.INFO, "RestUtil - POST");
		logger.info("url:" + url);
		if (url == null || url.isEmpty()) {
			return null;
		}

		Response response = new Response();
		try {
			HttpPost httpPost = new HttpPost(url);
			String authorization = client.getAuthorization();
			if (authorization != null) {
				httpPost.setHeader("Authorization", authorization);
			}
			if (content != null && !content.isEmpty() && contentType != null && !contentType.isEmpty()) {
				logger.info("Content:" + content);
				logger.info("ContentType:" + contentType);
				StringEntity stringEntity = new StringEntity(content, contentType, charset);
				httpPost.setEntity(stringEntity);
			}

			HttpResponse httpResponse = client.getClient().execute(httpPost);
			response.setResonseStatusCode(httpResponse.getStatusLine().getStatusCode());
			if (httpResponse != null && httpResponse.getEntity() != null) {
				InputStream inputStream = httpResponse.getEntity().getContent();
				response.setResponseXml(getContent(inputStream));
				inputStream.close();
			}
		} catch (ClientProtocolException | UnsupportedEncodingException | RuntimeException e) {
			logger.log(Level.WARNING, e.getMessage());
			throw new LisaInvokeException(e);
		} catch (IOException e) {
			logger.log(Level.WARNING, e.getMessage());
			throw new LisaInvokeException(e);
		}

		return response;
	}

	/**
	 * Posts the file as multipart form data; a null or empty file name or URL returns null before
	 * any request.
	 */
	public static Response uploadFile(LisaInvokeClient client, String fileName, String url) throws LisaInvokeException {
		logger.log(Level.INFO, "RestUtil - uploadFile");
		if (fileName == null || fileName.isEmpty()) {
			logger.log(Level.WARNING, "File name is null or empty");
			return null;
		}
		if (url == null || url.isEmpty()) {
			logger.log(Level.WARNING, "Url is null or empty");
			return null;
		}

		Response response = new Response();
		logger.log(Level.INFO, "File name=" + fileName);
		logger.log(Level.INFO, "url=" + url);
		InputStream inputStream = null;
		try {
			File file = new File(fileName);
			HttpPost httpPost = new HttpPost(url);
			String authorization = client.getAuthorization();
			if (authorization != null) {
				httpPost.setHeader("Authorization", authorization);
			}
			MultipartEntity multiPartEntity = new MultipartEntity();
			// The server sees the file under the part name file.
			multiPartEntity.addPart("file", new FileBody(file));
			httpPost.setEntity(multiPartEntity);

			HttpResponse httpResponse = client.getClient().execute(httpPost);
			response.setResonseStatusCode(httpResponse.getStatusLine().getStatusCode());
			if (httpResponse != null && httpResponse.getEntity() != null) {
				inputStream = httpResponse.getEntity().getContent();
				response.setResponseXml(getContent(inputStream));
			}
		} catch (ClientProtocolException | UnsupportedEncodingException | RuntimeException e) {
			logger.log(Level.WARNING, e.getMessage());
			throw new LisaInvokeException(e);
		} catch (IOException e) {
			logger.log(Level.WARNING, e.getMessage());
			throw new LisaInvokeException(e);
		}

		// Closed only after success; an exception above leaves this block unreached.
		try {
			if (inputStream != null) {
				inputStream.close();
			}
		} catch (IOException e) {
			throw new LisaInvokeException(e);
		}

		return response;
	}

	/**
	 * Saves the body to a file in saveDirectory, named from a response header, and returns true
	 * only when the whole body was copied.
	 */
	public static boolean downloadFile(LisaInvokeClient client, String url, String saveDirectory) throws LisaInvokeException {
		logger.log(Level.INFO, "RestUtil - downloadFile");
		if (url == null || url.isEmpty()) {
			logger.warning("Url is null or empty");
			return false;
		}
		if (null == saveDirectory || saveDirectory.isEmpty()) {
			logger.warning("Save directory is null or empty");
			return false;
		}

		logger.info("url=" + url);
		logger.info("Save directory=" + saveDirectory);
		InputStream inputStream = null;
		FileOutputStream outStream = null;
		boolean downloaded = false;

		try {
			HttpGet httpGet = new HttpGet(url);
			String authorization = client.getAuthorization();
			if (authorization != null) {
				httpGet.setHeader("Authorization", authorization);
			}
			HttpResponse httpResponse = client.getClient().execute(httpGet);
			String fileName = "";

			// Matches the literal text with spaces round the equals sign; the name is everything
			// after it, so attachment; filename = a.txt gives a.txt. If no header matches, the
			// name stays empty and the target resolves to the save directory itself.
			String key = "filename = ";
			for (Header header : httpResponse.getAllHeaders()) {
				String value = header.getValue();
				int pos = value.indexOf(key);
				if (pos >= 0) {
					fileName = value.substring(pos + key.length());
					logger.log(Level.INFO, "File Name=" + fileName);
					break;
				}
			}

			if (httpResponse != null) {
				if (httpResponse.getStatusLine().getStatusCode() == STATUS_OK) {
					// Both paths are made canonical so that segments such as .. are resolved
					// before the containment check.
					File baseDir = new File(saveDirectory).getCanonicalFile();
					File targetFile = new File(baseDir, fileName).getCanonicalFile();
					// A name that resolves outside the save directory is refused; the entity is
					// consumed and false returned before any stream is opened.
					if (!targetFile.toPath().startsWith(baseDir.toPath())) {
						logger.warning("File name is outside the save directory: " + fileName);
						EntityUtils.consume(httpResponse.getEntity());
						return false;
					}
					inputStream = httpResponse.getEntity().getContent();
					outStream = new FileOutputStream(targetFile);
					int read = 0;
					byte[] bytes = new byte[1024];
					// Copies in 1024-byte chunks; read returns -1 at end of stream.
					while ((read = inputStream.read(bytes)) != -1) {
						outStream.write(bytes, 0, read);
					}
					// Set only after the last chunk is written, so a failure mid-copy leaves the
					// result false.
					downloaded = true;
					logger.log(Level.INFO, "Download file successfully");
				} else {
					logger.log(Level.INFO, "Failed to download file");
					EntityUtils.consume(httpResponse.getEntity());
				}
			}
		} catch (ClientProtocolException | UnsupportedEncodingException | RuntimeException e) {
			// Errors here are logged and not thrown, so the method returns false.
			logger.log(Level.WARNING, e.getMessage());
		} catch (IOException e) {
			logger.log(Level.WARNING, e.getMessage());
		}

		// Runs after both success and caught failures; a failure while closing is the only error
		// this method throws.
		try {
			if (outStream != null) {
				outStream.close();
			}
			if (inputStream != null) {
				inputStream.close();
			}
		} catch (IOException e) {
			throw new LisaInvokeException(e);
		}

		return downloaded;
	}

	/**
	 * Reads the stream as UTF-8 line by line and joins lines with newline, so a\r\nb becomes a\nb.
	 * Returns an empty string for a null stream and closes the stream itself.
	 */
	private static String getContent(InputStream is) throws IOException {
		String result = "";
		if (is != null) {
			StringBuilder sb = new StringBuilder();
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
				String line;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
			} finally {
				is.close();
			}
			result = sb.toString();
			// Removes the newline appended after the last line; skipped for an empty body so
			// substring gets no negative index.
			if (result.length() > 0) {
				result = result.substring(0, result.length() - 1);
			}
		}

		return result;
	}

}
