#!/usr/bin/env bash
# Run by build/prepare.sh after aapt, with $target set: two fixes to the generated R classes.
set -euo pipefail
# After aapt (build/prepare.sh step 3): a hidden name that several R packages use for different
# layouts is in src/main/res once per package, as NAME (the main module's, or the first package's)
# and NAME__<last segment of the package> (the others). In each package's generated R, NAME takes
# the value of NAME__<its last segment>.
find "${target:?}/generated-sources/r" -name R.java | while read -r r; do
  seg=$(sed -n 's/^package \([a-zA-Z0-9_.]*\);/\1/p' "$r" | head -1); seg=${seg##*.}
  grep -q "__${seg}=" "$r" || continue
  awk -v suf="__$seg" '
    function cls(line) { if (match(line, /public static final class [A-Za-z0-9_]+/)) { c = substr(line, RSTART + 26, RLENGTH - 26) } }
    FNR == NR { cls($0); if (match($0, /int [A-Za-z0-9_]+=[^;]*;/)) { s = substr($0, RSTART + 4, RLENGTH - 5); n = s; sub(/=.*/, "", n); v = s; sub(/^[^=]*=/, "", v)
                  if (length(n) > length(suf) && substr(n, length(n) - length(suf) + 1) == suf) val[c "." substr(n, 1, length(n) - length(suf))] = v } ; next }
    { cls($0)
      if (match($0, /int [A-Za-z0-9_]+=[^;]*;/)) { s = substr($0, RSTART + 4, RLENGTH - 5); n = s; sub(/=.*/, "", n)
        if ((c "." n) in val) { sub(/=[^;]*;/, "=" val[c "." n] ";") } }
      print }' "$r" "$r" > "$r.tmp" && mv "$r.tmp" "$r"
done
# After aapt (build/prepare.sh step 3): the code reads some styleable indices by a bare name
# (R.styleable.tg) rather than aapt's STYLEABLE_ATTR form. For every declare-styleable X in
# src/main/res whose attr B is declared in no other of the project's declare-styleables, add
# `public static final int B = X_B;` to each generated R's styleable class, unless B is already there.
pairs=$(awk '
  /<declare-styleable / { match($0, /name="[^"]*"/); s = substr($0, RSTART + 6, RLENGTH - 7); next }
  /<\/declare-styleable>/ { s = ""; next }
  s != "" && /<attr name="[^":]*"/ { match($0, /name="[^"]*"/); a = substr($0, RSTART + 6, RLENGTH - 7); n[a]++; p[a] = s }
  END { for (a in n) if (n[a] == 1) print a, p[a] "_" a }' src/main/res/values/*.xml)
find "${target:?}/generated-sources/r" -name R.java | while read -r r; do
  awk -v pairs="$pairs" '
    BEGIN { np = split(pairs, L, "\n"); for (i = 1; i <= np; i++) { split(L[i], f, " "); want[f[1]] = f[2] } }
    FNR == NR { if ($0 ~ /public static final class /) ins = ($0 ~ /class styleable \{/)
                if (ins && match($0, /int(\[\])? [A-Za-z0-9_]+ *= *[^;]*/)) { x = substr($0, RSTART, RLENGTH); sub(/int(\[\])? /, "", x); v = x; sub(/ *=.*/, "", x); sub(/^[^=]*= */, "", v); have[x] = v }
                next }
    { print }
    /public static final class styleable \{/ { for (b in want) if (!(b in have) && (want[b] in have)) print "        public static final int " b " = " have[want[b]] ";" }
  ' "$r" "$r" > "$r.tmp" && mv "$r.tmp" "$r"
done
