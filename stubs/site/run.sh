#!/bin/bash
# Runs the given command with the stand-in lyrics site up on 127.0.0.1:443, then stops the site.
cd "$(dirname "$0")/../.."
java stubs/site/LyricSite.java stubs/site &
site=$!
trap 'kill $site' EXIT
until (echo > /dev/tcp/127.0.0.1/443) 2>/dev/null; do
    kill -0 $site || exit 1
    sleep 1
done
"$@"
