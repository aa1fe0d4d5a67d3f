package com.solranor.sqloader.common.configuration;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Error body of a failed call, as RetreiveMessageErrorDecoder reads it; other fields are ignored.
 */
@Data
@NoArgsConstructor
public class ExceptionMessage {

    String message;
}
