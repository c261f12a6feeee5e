package signature;

/**
 * A parser that calls the visit methods of a {@link SignatureVisitor} for each element of the
 * parsed type.
 */
public class SignatureReader {

    /**
     * The signature to be read by this reader.
     */
    public final String signature;

    /**
     * Constructs a new {@link SignatureReader}.
     *
     * @param signature a type signature or a generic signature.
     */
    public SignatureReader(final String signature) {
        this.signature = signature;
    }

    /**
     * Parses a type signature or a generic signature and makes the given visitor visit it.
     */
    public void accept(final SignatureVisitor signatureVisitor) {
        // Handles class and method signatures, either of which may start with formal type
        // parameters.
        int pos = 0;

        // Consume the representation of formal type parameters, if any.
        boolean visitFormals = signature.charAt(pos) == '<';
        if (visitFormals) {
            // Skips '<' and the first character of the name, so each name starts at pos - 1. For
            // "<T:Ljava/lang/Object;>" the name is "T".
            pos += 2;
            char c;
            do {
                int endColon = signature.indexOf(':', pos);
                final String name = signature.substring(pos - 1, endColon);
                signatureVisitor.visitFormalTypeParameter(name);
                pos = endColon + 1;
                c = signature.charAt(pos);
                // The class bound may be empty, as in "T::Ljava/lang/Comparable;".
                if (c == 'L' || c == '[' || c == 'T') {
                    pos = parseType(signature, pos, signatureVisitor.visitClassBound());
                }
                // The loop ends once it has consumed either the closing '>' or the first character
                // of the next name.
                while ((c = signature.charAt(pos++)) == ':') {
                    pos = parseType(signature, pos, signatureVisitor.visitInterfaceBound());
                }
            } while (c != '>');
        }

        // Consume the representation of types.
        if (signature.charAt(pos) == '(') {
            pos++;
            while (signature.charAt(pos) != ')') {
                pos = parseType(signature, pos, signatureVisitor.visitParameterType());
            }
            // pos + 1 skips the ')'.
            pos = parseType(signature, pos + 1, signatureVisitor.visitReturnType());
            while (pos < signature.length()) {
                // pos + 1 skips the '^' that comes before each exception type.
                pos = parseType(signature, pos + 1, signatureVisitor.visitExceptionType());
            }
        } else {
            // Otherwise this is a class signature: the superclass, then interfaces up to the end
            // of the string.
            pos = parseType(signature, pos, signatureVisitor.visitSuperclass());
            while (pos < signature.length()) {
                pos = parseType(signature, pos, signatureVisitor.visitInterface());
            }
        }
    }

    /**
     * Makes the given visitor visit the type signature that this reader was constructed with.
     */
    public void acceptType(final SignatureVisitor signatureVisitor) {
        // Characters after the first complete type are ignored.
        parseType(signature, 0, signatureVisitor);
    }

    /**
     * Parses a type signature and makes the given visitor visit it.
     *
     * @param signature        a string containing a type signature.
     * @param start            the index of the first character of the type.
     * @param signatureVisitor the visitor that must visit this type.
     * @return the index of the first character after the parsed type.
     * @throws IllegalArgumentException if the type starts with an unknown character.
     */
    public static int parseType(final String signature,
                                final int start,
                                final SignatureVisitor signatureVisitor) {
        int pos = start,
                endPos;
        char c = signature.charAt(pos++);
        switch (c) {
            case 'V':
            case 'B':
            case 'C':
            case 'D':
            case 'F':
            case 'I':
            case 'J':
            case 'S':
            case 'Z':
                signatureVisitor.visitBaseType(c);
                return pos;

            case '[':
                // For "[[I" this visits two array types, then base type 'I'.
                return parseType(signature, pos, signatureVisitor.visitArrayType());

            case 'T':
                endPos = signature.indexOf(';', pos);
                signatureVisitor.visitTypeVariable(signature.substring(pos, endPos));
                return endPos + 1;

            case 'L':
                int nameStart = pos;
                // Set once the name has been reported at '<', so a later '.' or ';' doesn't report
                // it again.
                boolean visited = false;
                boolean inner = false;
                for (; ; ) {
                    switch (c = signature.charAt(pos++)) {
                        case '<':
                            final String name = signature.substring(nameStart, pos - 1);
                            if (inner) {
                                signatureVisitor.visitInnerClassType(name);
                            } else {
                                signatureVisitor.visitClassType(name);
                            }
                            visited = true;
                            // Stops on the closing '>', which the next iteration consumes.
                            while (((c = signature.charAt(pos)) != '>')) {
                                if (c == '*') {
                                    pos++;
                                    signatureVisitor.visitTypeArgument();
                                } else {
                                    if (c == '+' || c == '-') {
                                        pos++;
                                    } else {
                                        // '=' marks an exact type argument; '+' and '-' are passed
                                        // through as wildcards.
                                        c = '=';
                                    }
                                    pos = parseType(signature,
                                            pos,
                                            signatureVisitor.visitTypeArgument(c));
                                }
                            }
                            break;

                        // '.' starts an inner class and ';' ends the type, with a single visitEnd.
                        // "Ljava/util/Map<TK;TV;>.Entry;" visits Map, two arguments, then Entry.
                        case '.':
                        case ';':
                            if (!visited) {
                                final String _name = signature.substring(nameStart, pos - 1);
                                if (inner) {
                                    signatureVisitor.visitInnerClassType(_name);
                                } else {
                                    signatureVisitor.visitClassType(_name);
                                }
                            }
                            if (c == ';') {
                                signatureVisitor.visitEnd();
                                return pos;
                            }
                            nameStart = pos;
                            inner = true;
                            visited = false;
                            break;

                        // Covers name characters and the '>' left behind by the argument loop.
                        default:
                            break;
                    }
                }

            default:
                // Thrown for an unknown first character. A class type with no ';' fails in charAt
                // instead.
                throw new IllegalArgumentException();
        }
    }
}
