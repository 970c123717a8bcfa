package unnamed;

import retrofit2.Response;

public class HttpErrorException extends Exception {
   private final Response response;

   /**
    * The message comes from the response's HTTP status message. The response must not be null.
    */
   public HttpErrorException(Response response) {
      super(response.message());
      this.response = response;
   }

   public int getStatusCode() {
      return this.response.code();
   }

   public Response getResponse() {
      return this.response;
   }
}
